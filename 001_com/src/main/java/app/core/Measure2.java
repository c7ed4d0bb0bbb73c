package app.core;

/**
 * Holds a count together with two numbers and a label.
 */
public class Measure2 extends Severity {

  protected int width;
  
  protected int height;

  protected String label;

  public Measure2() {      
  }

  /**
   * Creates a new container with a label.
   * @param label label describing count
   */
  public Measure2(String label) {
    this.label = label;
  }

  /**
   * Creates a new container with a count and a label.
   * @param count count value
   * @param label label describing count
   */
  public Measure2(int count, String label) {
    this.value = count;
    setKind(label);
  }

  @Override
  public final int getMode() {
    return width;
  }
  @Override
  public final int getCount() {
    return height;
  }
  @Override
  public final String getKind() {
    return label;
  }
  @Override
  public final void setMode(int mode) {
    this.width = mode;
  }
  @Override
  public final void setCount(int count) {
    this.height = count;
  }
  @Override
  public final void setKind(String label) {
    this.label = label;
  }
  @Override
  public String toString() {
    return strings[1] + getKind() + strings[0] + value + strings[2] + height + strings[3] + width + "";
  }

    private static final String[] strings = {"", "", "", ""};

    static {
        for (int i = 0; i < strings.length; i++) {
            char[] chars = strings[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                chars[j] = (char) (chars[j] ^ mask(j));
            }
            strings[i] = new String(chars).intern();
        }
    }

    /**
     * Returns the value that the character at the given position is XOR-ed with.
     */
    private static int mask(int position) {
        switch (position % 5) {
            case 0:
                return 126;
            case 1:
                return 69;
            case 2:
                return 30;
            case 3:
                return 70;
            default:
                return 7;
        }
    }

}
