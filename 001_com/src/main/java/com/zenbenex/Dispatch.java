package com.zenbenex;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.HashMap;
import java.util.Map;

import app.core.Node3;

/**
 * Factory class that maps nodes by their width to the {@link EntryWriter} objects
 * responsible for them and creates {@link WriteContext} instances.
 *
 */
public class Dispatch {
  /**
   * Private constructor to prevent instantiation of this factory class.
   */
  private Dispatch() { /* no-op */ }

  /**
   * Retrieves the {@link EntryWriter} object that shall be applied for handling of a {@link Node3} instance.
   * 
   * @param node the node object to analyze
   * @param state the state that may request the no-op handler
   * 
   * @return handler for the given node
   */
  public static EntryWriter resolveType(Node3 node, NodeState state) {
    try {
      if (state.noOp)
        return NoOpVisitor.NO_OP;
    } catch (NodeTypeException e) {
      throw e;
    }

    switch (node.getType()) {
      case 6:
        return NameSuffixWriter.suffix;
      case 8:
        return TreeNode3MarkWriter.INSTANCE;
      case 10:
        return TextWriter2.INSTANCE;
      case 19:
      case 20:
      case 51:
      case 59:
      case 60:
      case 61:
      case 78:
      case 94:
      case 134:
      case 189:
        return TreeWriter.INSTANCE;
      case 21:
        return NodeWriter.INSTANCE;
      case 22:
        return ContentWriter.INSTANCE;
      case 23:
        return Width23Handler.INSTANCE;
      case 24:
        return NodeSerializer.INSTANCE;
      case 25:
        return Width25Handler.INSTANCE;
      case 26:
        return CodeGenerator.INSTANCE;
      case 27:
        return Width27Handler.INSTANCE;
      case 28:
        return Width28Handler.INSTANCE;
      case 29:
        return Width29Handler.INSTANCE;
      case 30:
        return Width30Handler.INSTANCE;
      case 31:
        return ProcessorSingleton.SHARED;
      case 32:
        return Width32Handler.INSTANCE;
      case 33:
        return Width33Handler.INSTANCE;
      case 34:
      case 35:
        return Width34Handler.INSTANCE;
      case 36:
        return PlainSerializer.INSTANCE;
      case 37:
        return Width37Handler.INSTANCE;
      case 38:
        return Width38Handler.INSTANCE;
      case 39:
        return Width39Handler.INSTANCE;
      case 41:
        return Width41Handler.INSTANCE;
      case 42:
        return Width42Handler.INSTANCE;
      case 43:
        return Width43Handler.INSTANCE;
      case 44:
        return Width44Handler.INSTANCE;
      case 45:
      case 46:
        return ChildrenVisitor.INSTANCE;
      case 47:
        return Width47Handler.INSTANCE;
      case 48:
        return Width48Handler.INSTANCE;
      case 49:
        return Width49Handler.INSTANCE;
      case 50:
        return Width50Handler.INSTANCE;
      case 52:
      case 53:
      case 173:
      case 174:
      case 175:
      case 176:
        return OpcodeWriter.INSTANCE;
      case 54:
      case 144:
        return DummyGenerator.INSTANCE;
      case 55:
      case 82:
        return ChildVisitor.INSTANCE;
      case 56:
      case 57:
        return Width56Handler.INSTANCE;
      case 58:
        return Width58Handler.INSTANCE;
      case 62:
        return Width62Handler.INSTANCE;
      case 63:
        return Width63Handler.INSTANCE;
      case 64:
        return Width64Handler.INSTANCE;
      case 65:
        return Width65Handler.INSTANCE;
      case 66:
        return Width66Handler.INSTANCE;
      case 67:
        return Width67Handler.INSTANCE;
      case 69:
        return Width69Handler.INSTANCE;
      case 72:
        return Width72Handler.INSTANCE;
      case 74:
      case 76:
        return Width74Handler.INSTANCE;
      case 75:
        return Width75Handler.INSTANCE;
      case 77:
        return Width77Handler.INSTANCE;
      case 79:
        return Width79Handler.INSTANCE;
      case 80:
        return Width80Handler.INSTANCE;
      case 81:
        return TextWriter.INSTANCE;
      case 83:
        return BlockWriter.INSTANCE;
      case 86:
      case 111:
      case 112:
      case 113:
      case 114:
      case 115:
      case 116:
      case 117:
      case 118:
      case 119:
      case 120:
      case 121:
        return OperandStackWriter.INSTANCE;
      case 87:
        return LineSplitWriter.INSTANCE;
      case 90:
        return Width90Handler.INSTANCE;
      case 91:
        return Width91Handler.INSTANCE;
      case 92:
      case 96:
      case 163:
      case 164:
      case 165:
      case 166:
      case 167:
        return RetryVisitor.INSTANCE;
      case 93:
        return Width93Handler.INSTANCE;
      case 95:
      case 131:
      case 162:
        return Width95Handler.INSTANCE;
      case 97:
      case 98:
      case 168:
        return Width97Handler.INSTANCE;
      case 99:
        return Width99Handler.INSTANCE;
      case 100:
      case 101:
      case 102:
      case 103:
      case 104:
      case 105:
      case 106:
      case 107:
      case 108:
      case 109:
      case 123:
      case 124:
      case 128:
      case 132:
      case 179:
      case 180:
      case 181:
      case 182:
      case 183:
      case 185:
      case 186:
      case 188:
      case 195:
      case 196:
      case 199:
      case 202:
        return Width100Handler.INSTANCE;
      case 110:
      case 169:
      case 170:
      case 171:
      case 172:
        return Width110Handler.INSTANCE;
      case 122:
        TreeNode3 host = (TreeNode3) node;
        if (host.getParentNode().getType() == 33)
          return OperandStackWriter.INSTANCE;
        else
          return DummyGenerator.INSTANCE;
      case 126:
        return Width126Handler.INSTANCE;
      case 127:
        return Width127Handler.INSTANCE;
      case 129:
        return Width129Handler.INSTANCE;
      case 130:
        return Width130Handler.INSTANCE;
      case 133:
        return Width133Handler.INSTANCE;
      case 135:
        return Width135Handler.INSTANCE;
      case 136:
        return ActionHandler2.INSTANCE;
      case 137:
        return Width137Handler.INSTANCE;
      case 138:
      case 139:
        return Width138Handler.INSTANCE;
      case 140:
        return Width140Handler.INSTANCE;
      case 141:
        return Width141Handler.INSTANCE;
      case 142:
        return Width142Handler.INSTANCE;
      case 143:
        return Width143Handler.INSTANCE;
      case 145:
        return FrameWriter.INSTANCE;
      case 146:
        return Width146Handler.INSTANCE;
      case 147:
        return ReferenceWriter.INSTANCE;
      case 148:
        return JumpTargetWriter.INSTANCE;
      case 149:
      case 150:
      case 151:
      case 152:
      case 153:
      case 154:
      case 155:
      case 156:
      case 157:
      case 158:
      case 159:
        return JumpTargetWriter.INSTANCE;
      case 160:
      case 161:
        return Width160Handler.INSTANCE;
      case 177:
        return Width177Handler.INSTANCE;
      case 178:
        return Width178Handler.INSTANCE;
      case 184:
        return SplitTextWriter.INSTANCE;
      case 187:
        return Width187Handler.INSTANCE;
      default:
        throw new NodeTypeException(messages[0] + node.getType() + "", node);
    }
  }

  /**
   * Creates a new {@link WriteContext} instance from the provided values.
   * 
   * @param source the output that the context writes into
   * @param pool the kind of source printed, bound together with the marks
   * @param handles what the source is printed for (its title names the output); may be null
   * @param name the name of the source's file
   * @param ns the settings map (see PrintSettings)
   * @param headers the environment: the variables of the templates
   * @param firstOption the line separator
   * @param secondOption the text of one indentation level
   * @param marks the marks that the printers leave, bound together with the pool; may be null
   * 
   * @return {@link WriteContext} instance
   */
  public static WriteContext createContext(CharStream source, ConstantPair pool, Event2 handles, String name, Map ns, Map headers, String firstOption, String secondOption, MarkSet marks) {
    return new WriteContext(source, handles, name, ns, headers, firstOption, secondOption, new PoolBinding(pool, marks));
  }

  /**
   * Formats a Java source text with the given settings: reads it into a tree (ScriptParser) and prints the tree
   * through a context that {@link #createContext} makes, each node with the printer that {@link #resolveType} picks.
   * Lines end with a line feed; each indentation level is four spaces.
   *
   * @param source the source text
   * @param settings the settings map (keys of ConstantTable); null for the defaults
   *
   * @return the formatted text
   *
   * @throws ParseException if the text is not a Java source the parser reads
   * @throws IOException if the output cannot be written
   */
  public static String format(String source, Map settings) throws ParseException, IOException {
    return format(new ScriptParser(), source, settings);
  }

  /**
   * Formats as {@link #format(String, Map)} does, reading the text with the given session, which keeps where a text
   * that does not read fails (Session.getPosition).
   */
  static String format(Session session, String source, Map settings) throws ParseException, IOException {
    session.parse(new CharSequenceReader(source), null);
    Node3 root = session.getRoot();
    TextBuffer output = new TextBuffer(source.length() + 256);
    WriteContext context = createContext(output, ConstantPair.PAIR_I, null, "", settings, new HashMap(), "\n", "    ", null);
    resolveType(root, context.getState()).write(root, context);
    StringBuilder text = new StringBuilder();
    output.readInto(text);
    return text.toString();
  }

  /**
   * Loads the named class and returns the value of its first {@link EntryWriter} field,
   * or a new instance of the class if it has no such field.
   */
  private static EntryWriter loadInstance(String handlerName) { 
    try {
      final Class clazz = FileIO.loadClass(handlerName, Dispatch.class);
      final Field[] fields = clazz.getDeclaredFields();
      try {
        for (int i = 0; i < fields.length; i++) {
          if (EntryWriter.class.isAssignableFrom(fields[i].getType())) {
            fields[i].setAccessible(true);
            return (EntryWriter) fields[i].get(clazz);
          }
        }
        return (EntryWriter) clazz.newInstance();
      } catch (Exception e) {
        throw e;
      }
    } catch (Exception e) {
      throw new UndeclaredThrowableException(e, messages[1] + handlerName + "");
    }
  }
  
  static EntryWriter getInstance(String handlerName) {
    return loadInstance(handlerName);
  }

  private static final String[] messages;

  static {
    final String[] tokens = new String[2];
    int index = 0;
    String word = "";
    int state = -1;
    decode: while (true) {
      final char[] chars = word.toCharArray();
      final int len = chars.length;
      for (int i = 0; i < len; i++) {
        switch (i % 5) {
          case 0:
            chars[i] = (char) (chars[i] ^ 38);
            break;
          case 1:
            chars[i] = (char) (chars[i] ^ 38);
            break;
          case 2:
            chars[i] = (char) (chars[i] ^ 126);
            break;
          case 3:
            chars[i] = (char) (chars[i] ^ 26);
            break;
          default:
            chars[i] = (char) (chars[i] ^ 91);
            break;
        }
      }
      switch (state) {
        case 0:
          tokens[index] = new String(chars).intern();
          break decode;
        default:
          tokens[index] = new String(chars).intern();
          index = 1;
          word = "";
          state = 0;
          break;
      }
    }
    messages = tokens;
  }
}
