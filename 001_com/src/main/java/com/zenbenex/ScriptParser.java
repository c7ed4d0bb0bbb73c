/*
 * A Session that reads tokens from a TokenSource through a ResultChainIterator and a
 * LookaheadBuffer. While tracking is on, each returned node is passed to a FieldEditor bound to
 * the cursor. parse runs the base parse and adds the shared EVENT to the chain. When skipHeader is
 * set it adds token 248, then clears the chain state and resets the buffer, and finally attaches
 * the buffer to the consumer. The header token and the resets are skipped when TextState.flag is
 * nonzero.
 */
package com.zenbenex;

import java.io.Reader;

import app.core.Event2;
import app.core.LookaheadBuffer;
import app.core.Node3;

class ScriptParser extends Session {
   private static final Event2 EVENT = new Event2();
   static {
      // EVENT is shared by every parser and gets TokenSource.HIDDEN once, when the class loads.
      EVENT.or(TokenSource.HIDDEN);
   }
   private final LookaheadBuffer buffer;
   private ResultChainIterator chain;
   private FieldEditor fieldEditor;
   private boolean skipHeader;

   public ScriptParser() throws ParseException {
      this.source = new TokenSource();
      this.consumer = this.source.createConsumer();
      this.chain = new ResultChainIterator(this.source);
      this.buffer = new LookaheadBuffer(this.chain);
      // The chain is given to the buffer both by the constructor and by setSource.
      this.buffer.setSource(this.chain);
   }

   @Override
   public Node3 nextNode() {
      boolean bypass = TextState.flag != 0;
      Node3 node = super.nextNode();
      if(this.tracking && !bypass && node != null) {
         // The editor is created on first use and reset with the current cursor on later calls.
         if(this.fieldEditor == null) {
            this.fieldEditor = new FieldEditor(this, this.cursor);
         } else {
            this.fieldEditor.reset(this.cursor);
         }

         // Once the cursor position is before the node's line, tracking stops and this node is
         // returned without being processed.
         if(this.cursor.getPosition() < node.getLine()) {
            this.tracking = false;
            return node;
         }

         try {
            this.fieldEditor.process(node);
         } finally {
            // finish runs even if process throws.
            this.fieldEditor.finish();
         }
      }

      return node;
   }

   @Override
   public ConstantPair getConstant() {
      return ConstantPair.PAIR_I;
   }

   public boolean isActive() {
      boolean bypass = TextState.flag != 0;
      // Reports false when not bypassed and no editor exists yet. Otherwise it reports the
      // editor's active flag.
      return !bypass && this.fieldEditor == null?false:this.fieldEditor.active;
   }

   @Override
   public void clear() {
      if(TextState.flag == 0 && this.fieldEditor != null) {
         // The editor's flag is cleared before the base clear runs.
         this.fieldEditor.active = false;
      }

      super.clear();
   }

   public void setSkipHeader(boolean skipHeader) {
      this.skipHeader = skipHeader;
   }

   @Override
   protected void parse(Reader reader, Workspace2 workspace) throws ParseException {
      super.parse(reader, workspace);
      this.chain.addEvent(EVENT);
      if(TextState.flag == 0) {
         if(this.skipHeader) {
            this.chain.addToken(248);
         }

         this.chain.clearState();
         this.buffer.reset();
      }

      // Attaching comes last, so the consumer gets the buffer after any reset.
      this.consumer.attach(this.buffer);
   }
}
