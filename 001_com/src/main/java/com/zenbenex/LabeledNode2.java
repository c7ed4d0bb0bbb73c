/*
 * Node that keeps a label and a set of bit flags on top of IndexedElement, and moves an attached
 * caret when its text is repositioned or when a word inside it is replaced. updatePosition and
 * wordReplaced both compare the caret position with the span of the node's plain text, then set
 * the caret's new position and index. updatePosition also passes the new index to each registered
 * OffsetListener and then calls listenersUpdated.
 */
package com.zenbenex;

public class LabeledNode2 extends IndexedElement {

	public LabeledNode2(){
		
	}
	
	public LabeledNode2(int len, String label, int flags){
		super(len, label);
		this.label = label;
		this.flags = flags;
	}
	
	/**
	 * The index field is inherited, so it can only be assigned after the super constructor has
	 * run.
	 */
	public LabeledNode2(int len, int index, String label, int flags){
		super(len, label);
		super.index = index;
		this.label = label;
		this.flags = flags;
	}
	String label;
	/**
	 * Bit set read by the isFlag methods; bit 1 has no named constant.
	 */
	private int flags;
	
	public String getLabel(){
		return label;
	}
	
	@Override
	public boolean isFlag1(){
		return (flags & 1) != 0; 
	}
	
	public boolean isFlag4(){
		return (flags & FLAG_4) != 0;
	}
	
	public boolean isFlag16(){
		return (flags & FLAG_16) != 0;
	}
	
	public boolean isFlag8(){
		return (flags & FLAG_8) != 0;
	}
	
	/**
	 * Several bits can be set or cleared in one call, e.g. setFlag(FLAG_4 | FLAG_8, false) clears
	 * both.
	 */
	public void setFlag(int flag, boolean setValue){
		if(setValue){
			flags |= flag;
		} else flags &= ~flag;
	}
	
	public static final int FLAG_4 = 4;
	public static final int FLAG_8 = 8;
	public static final int FLAG_16 = 16;

	@Override
	public void updatePosition(int index, int offset) {
		if(caret != null){
			// This compares the whole type value with 8; it does not test a single bit.
			if(getType() == FLAG_8){
				this.setText(marker);
			}
			
			// A caret inside the text keeps its distance from the start, counted back from offset:
			// with start 10, length 5, caret 12 and offset 20, the caret moves to 20 - (5 - 2) =
			// 17. A caret past the end moves to offset.
			if(caret.getRow() >= getOrdinal() && caret.getPosition() >= getStart()){
				if(caret.getPosition() <= getStart() + getPlain().length()){
					caret.setPosition(offset - (getPlain().length() - (caret.getPosition() - getStart())));
				} else caret.setPosition(offset);
			} else {
				// A caret on an earlier row or before the start is set to offset minus the text
				// length.
				caret.setPosition(offset - getPlain().length());
			}
			caret.setIndex(index);
		}
		if(!listeners.isEmpty()){
				// Listeners receive the index, not the offset.
				for(int i = 0, size = listeners.size(); i < size; i++){
					((OffsetListener)listeners.get(i)).setOffset(index);
				}
				
			  listenersUpdated();
			}
	}

	@Override
	public void wordReplaced(String word, int index, int offset) {
		if(caret != null){
		// Only the first occurrence of the word counts; if the word is absent, neither the caret
		// position nor its index changes.
		int pos = getPlain().indexOf(word);
		if(pos <= -1){
			return;
		}

		int low = pos + startColumn;
		int high = low + word.length();
		
		// Example: "foo" found at pos 2 with startColumn 4 gives low 6 and high 9. A caret at 7
		// with offset 12 becomes 12 - (3 - 1) = 10, and a caret before 6 is moved to 6.
		if(caret.getPosition() >= low && caret.getPosition() <= high){
			caret.setPosition(offset - (word.length() - (caret.getPosition() - low)));
		} else if(caret.getPosition() > high){
			caret.setPosition(offset);
		} else caret.setPosition(low);
		caret.setIndex(index);
	}
		
	}
	  /**
	   * Text that updatePosition applies to nodes whose type equals FLAG_8.
	   */
	  private final static String marker = decode("");
	  
	  // Decodes a string literal stored in XOR-masked form.
	  private static String decode(String s){
		  char[] chars = s.toCharArray();
		  for(int i = 0; i < chars.length; i++){
			  int key;
			  switch(i % 5){
				  case 0:
					  key = 126;
					  break;
				  case 1:
					  key = 99;
					  break;
				  case 2:
					  key = 108;
					  break;
				  case 3:
					  key = 81;
					  break;
				  default:
					  key = 45;
					  break;
			  }
			  chars[i] = (char)(chars[i] ^ key);
		  }
		  return new String(chars).intern();
	  }
	  
	  public String toString(){
		  StringBuffer builder = new StringBuffer(100);
		  builder.append('\"');
		  String value = getPlain();
		  // Spaces are shown as '~' so they stay visible, and a null text is shown as a newline.
		  // Example output: "a~b" [8] 1:0 1:3 2.
		  value = value != null ? getPlain().replace(' ', '~') : "\n";
		  builder.append(value);
		  builder.append('\"');
		  builder.append(' ');
		  builder.append('[');
		  builder.append(getType());
		  builder.append(']');
		  builder.append(' ');
		  builder.append(startLine);
		  builder.append(':');
		  builder.append(startColumn);
		  builder.append(' ');
		  builder.append(endLine);
		  builder.append(':');
		  builder.append(endColumn);
		  builder.append(' ');
		  builder.append(index);
		  if(getAnnotation() != null){
			  builder.append(' ');
			  builder.append(getAnnotation());
		  }
		  
		  return builder.toString();
	  }
	  
}
