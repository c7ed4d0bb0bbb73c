/*
 * Builds DOM Documents through reflection. parse instantiates a class named in the strings table,
 * configures it through looked-up methods, feeds it the stream and reads back the Document. create
 * instantiates another named class directly. Flags.reentered selects a shortened configuration
 * path, and failures surface as BaseException.
 */
package app.core;

import com.zenbenex.Flags;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class ReflectiveDocumentBuilder extends DocumentProvider
{
    private static final String strings[];
    private static final String errorPrefix;

    @Override
    public Document parse(InputStream inputstream, boolean flag) throws IOException, BaseException
    {
        // Read once, so the whole call, including the toggle at the end, uses one value.
        boolean reentered = Flags.reentered;
        Document document;
        try
        {
            Class objClass = Class.forName(strings[10]);
            Object obj = objClass.newInstance();
            Method method = objClass.getMethod(strings[9], new Class[] {
                String.class, Boolean.TYPE
            });
            // The (String, boolean) method is called with strings[3] and the caller's flag, and on
            // the full path called again with strings[7] and false.
            method.invoke(obj, new Object[] {
                strings[3], new Boolean(flag)
            });
            if(!reentered)
            {
                method.invoke(obj, new Object[] {
                    strings[7], new Boolean(false)
                });
                if(flag)
                    objClass.getMethod(strings[5], new Class[] {
                        ErrorHandler.class
                    }).invoke(obj, new Object[] {
                        new ParseErrorHandler()
                    });
                // method is reassigned to the one taking an InputSource, which is then used to
                // feed the stream.
                method = objClass.getMethod(strings[8], new Class[] {
                    InputSource.class
                });
            }
            method.invoke(obj, new Object[] {
                new InputSource(inputstream)
            });
            document = (Document)objClass.getMethod(strings[6], new Class[0]).invoke(obj, new Object[0]);
        }
        catch(InvocationTargetException invocationtargetexception)
        {
            // When not reentered, a SAXParseException becomes a BaseException carrying its line
            // number and message, an IOException propagates unchanged, and any other target is
            // wrapped.
            Throwable throwable = invocationtargetexception.getTargetException();
            if((throwable instanceof SAXParseException) && !reentered)
            {
                SAXParseException saxparseexception = (SAXParseException)throwable;
                throw new BaseException((new StringBuilder()).append(strings[4]).append(saxparseexception.getLineNumber()).append(strings[11]).append(saxparseexception.getMessage()).toString(), saxparseexception);
            }
            if(!(reentered ? throwable instanceof SAXParseException : throwable instanceof IOException))
                throw new BaseException(throwable.getMessage(), throwable);
            else
                throw (IOException)throwable;
        }
        catch(Exception exception)
        {
            // Reflection failures such as a missing class or method land here. A BaseException
            // thrown by the previous catch does not, because sibling catch clauses do not catch
            // each other's throws.
            throw new BaseException((new StringBuilder()).append(exception.getClass().getName()).append(strings[0]).append(exception.getMessage()).toString(), exception);
        }
        // Reached only after a successful parse. With a nonzero Flags.depth, it flips the shared
        // flag relative to the value read at the start.
        if(Flags.depth != 0)
            Flags.reentered = !reentered;
        return document;
    }

    @Override
    public Document create() throws BaseException
    {
        try
        {
            return (Document)Class.forName(strings[1]).newInstance();
        }
        catch(Exception exception)
        {
            throw new BaseException((new StringBuilder()).append(exception.getClass().getName()).append(strings[0]).append(exception.getMessage()).append(strings[2]).toString(), exception);
        }
    }

    static 
    {
        errorPrefix = decode("");
        // parse reads entries up to strings[11], so the table needs all twelve.
        strings = new String[] {
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode("")
        };
    }

    // XORs each character with a five-byte repeating key
    private static String decode(String s)
    {
        // Works on the char copy from toCharArray and returns an interned string. Applying it
        // twice restores the input, since the same key byte is XORed at each position.
        char ac[] = s.toCharArray();
        int i = 0;
        while (i < ac.length) {
            byte key;
            switch(i % 5)
            {
            case 0:
                key = 67;
                break;

            case 1:
                key = 93;
                break;

            case 2:
                key = 127;
                break;

            case 3:
                key = 112;
                break;

            default:
                key = 53;
                break;
            }
            ac[i] = (char)(ac[i] ^ key);
            i++;
        }
        return new String(ac).intern();
    }
}
