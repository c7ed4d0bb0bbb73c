/*
 * Swing editor kit that acts as its own ViewFactory and builds every view as a WrappedView using
 * the current wrapping and justified settings. createDefaultDocument wraps a model in a
 * StyledDocumentImpl: a PlainTextDocument when contentType equals strings[1], otherwise null. It
 * then stamps the editable and wrapping flags onto the document as properties. These values are
 * copied when the document is created, so the setters must be called before that to affect it.
 * install clears the pane's existing actions and key bindings, then adds the kit defaults and two
 * ActionBinder bindings.
 */
package com.zenbenex;

import javax.swing.JEditorPane;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

import app.core.LookupException;

public class ConfigurableEditorKit extends DefaultEditorKit implements ViewFactory {
    /**
     * wrapping and editable are set to true in the constructor, while compatMode and justified
     * stay false until their setters are called.
     */
    private boolean wrapping;
    private boolean editable;
    private boolean compatMode;
    private String contentType;
    private boolean justified;
    /**
     * Five strings built once in the static initializer. They are used as the content type
     * compared in createDefaultDocument, the two names passed to ActionBinder.bind, and the two
     * document property keys.
     */
    private static final String[] strings;
    
    public ConfigurableEditorKit(final String contentType) {
        super();
        wrapping = true;
        editable = true;
        this.contentType = contentType;
    }
    
    public void setJustified(final boolean justified) {
        this.justified = justified;
    }
    
    @Override
    public View create(final Element element) {
        // Settings are read each time a view is made, so changing wrapping or justification only
        // affects views created afterwards.
        return new WrappedView(element, wrapping, justified);
    }

    @Override
    public ViewFactory getViewFactory() {
        return this;
    }
    
    @Override
    public Document createDefaultDocument() {
        // Calling equals on the constant lets a null contentType fall through to the null-model
        // document instead of throwing.
        if (strings[1].equals(contentType)) {
            try {
                return createDocument(new PlainTextDocument());
            }
            catch (LookupException e) {
                e.printStackTrace();
            }
        }
        return createDocument(null);
    }
    
    @Override
    public void install(final JEditorPane editorPane) {
        // Clearing first drops any actions and bindings left on the pane. Afterwards only the
        // defaults added by super.install and the two bindings below remain.
        editorPane.getActionMap().clear();
        editorPane.getKeymap().removeBindings();
        super.install(editorPane);
        ActionBinder.bind(editorPane, strings[2], ActionBinder.primaryAction);
        ActionBinder.bind(editorPane, strings[0], ActionBinder.secondaryAction);
        if (strings[1].equals(contentType)) {}
    }
    
    public boolean isEditable() {
        return editable;
    }
    
    public boolean isCompatMode() {
        return compatMode;
    }
    
    public void setWrapping(final boolean wrapping) {
        this.wrapping = wrapping;
    }
    
    public void setEditable(final boolean editable) {
        this.editable = editable;
    }
    
    public void setCompatMode(final boolean compatMode) {
        this.compatMode = compatMode;
    }
    
    /**
     * The model may be null. editable and wrapping are boxed and stored under strings[3] and
     * strings[4], with the values they have at this moment.
     */
    private StyledDocumentImpl createDocument(final PlainTextDocument model) {
        final StyledDocumentImpl styledDocumentImpl = new StyledDocumentImpl(model);
        styledDocumentImpl.putProperty(strings[3], editable);
        styledDocumentImpl.putProperty(strings[4], wrapping);
        return styledDocumentImpl;
    }
    
    static {
        // decode the string table
        final String[] rslt = new String[5];
        final String[] encoded = { "", "", "", "", "" };
        // Each character is XORed with one of five keys, chosen by its index modulo 5. The result
        // is interned so that equal strings share one instance.
        for (int n = 0; n < encoded.length; ++n) {
            final char[] charArray = encoded[n].toCharArray();
            int index = 0;
            while (index < charArray.length) {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 59;
                        break;
                    case 1:
                        key = 113;
                        break;
                    case 2:
                        key = 13;
                        break;
                    case 3:
                        key = 11;
                        break;
                    default:
                        key = 34;
                        break;
                }
                charArray[index] = (char) (charArray[index] ^ key);
                ++index;
            }
            rslt[n] = new String(charArray).intern();
        }
        strings = rslt;
    }
}
