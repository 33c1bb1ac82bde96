/*
 * Walks an in-memory JsonNode tree as a stream of tokens, with one context per nesting level
 * linked through parent. A root context yields the single token of its node, an array context
 * yields one token per element, and an object context alternates between a FIELD_NAME token and
 * that field's value token. Each nextToken returns null once its level is exhausted, and endToken
 * names the token that closes the level, null for the root. The name field holds the current field
 * name, and value holds whatever the caller attaches through setCurrentValue.
 */
package unnamed;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Iterator;
import java.util.Map;

public abstract class JsonReadContext extends StreamContext {
   public final JsonReadContext parent;
   public String name;
   public Object value;

   public JsonReadContext(int type, JsonReadContext parent) {
      super();
      this.type = type;
      // The index starts at -1 and is incremented before each element or field is taken, so the
      // first one gets index 0.
      this.index = -1;
      this.parent = parent;
   }

   @Override
   public final String getCurrentName() {
      return this.name;
   }

   public abstract JsonNode currentNode();

   @Override
   public Object getCurrentValue() {
      return this.value;
   }

   public abstract TokenType endToken();

   @Override
   public void setCurrentValue(Object value) {
      this.value = value;
   }

   public abstract boolean hasChildren();

   public abstract TokenType nextToken();

   public static final class ArrayContext extends JsonReadContext {
      public Iterator<JsonNode> iterator;
      public JsonNode current;

      public ArrayContext(JsonNode node, JsonReadContext parent) {
         super(1, parent);
         this.iterator = node.elements();
      }

      @Override
      public StreamContext getParent() {
         return this.parent;
      }

      @Override
      public boolean hasChildren() {
         // Valid only while current holds a container node: a scalar value makes the cast throw
         // ClassCastException, and after the elements run out current is null and the call throws
         // NullPointerException.
         return ((JsonContainerNode)this.current).size() > 0;
      }

      @Override
      public JsonNode currentNode() {
         return this.current;
      }

      @Override
      public TokenType endToken() {
         return TokenType.END_ARRAY;
      }

      @Override
      public TokenType nextToken() {
         TokenType token;
         if (!this.iterator.hasNext()) {
            // Clearing current at the end makes currentNode return null once the array is
            // exhausted.
            this.current = null;
            token = null;
         } else {
            ++this.index;
            this.current = this.iterator.next();
            token = this.current.asToken();
         }

         return token;
      }
   }

   public static final class ObjectContext extends JsonReadContext {
      public Iterator<Map.Entry<String, JsonNode>> iterator;
      public Map.Entry<String, JsonNode> current;
      public boolean expectingName;

      public ObjectContext(JsonNode node, JsonReadContext parent) {
         super(2, parent);
         this.iterator = ((JsonObjectNode)node).entryIterator();
         this.expectingName = true;
      }

      @Override
      public StreamContext getParent() {
         return this.parent;
      }

      @Override
      public boolean hasChildren() {
         // The same precondition applies here, checked against the value of the current entry.
         return ((JsonContainerNode)this.currentNode()).size() > 0;
      }

      @Override
      public JsonNode currentNode() {
         JsonNode node;
         if (this.current == null) {
            node = null;
         } else {
            node = this.current.getValue();
         }

         return node;
      }

      @Override
      public TokenType endToken() {
         return TokenType.END_OBJECT;
      }

      @Override
      public TokenType nextToken() {
         TokenType token;
         // Example for {"a":1,"b":2}: successive calls return FIELD_NAME with name "a" and index
         // 0, then the token of 1, then FIELD_NAME with name "b" and index 1, then the token of 2,
         // then null with name and current cleared.
         if (this.expectingName) {
            if (!this.iterator.hasNext()) {
               this.name = null;
               this.current = null;
               token = null;
            } else {
               ++this.index;
               this.expectingName = false;
               Map.Entry<String, JsonNode> entry = this.iterator.next();
               this.current = entry;
               String key;
               if (entry == null) {
                  key = null;
               } else {
                  key = entry.getKey();
               }

               this.name = key;
               token = TokenType.FIELD_NAME;
            }
         } else {
            // Flipping back makes the next call advance to the next entry; the value token comes
            // from the entry read by the previous call, without advancing the iterator.
            this.expectingName = true;
            token = this.current.getValue().asToken();
         }

         return token;
      }
   }

   public static final class RootContext extends JsonReadContext {
      public JsonNode node;
      public boolean started = false;

      public RootContext(JsonNode node, JsonReadContext parent) {
         // A root context always has a null parent, whatever is passed in, and uses type 0,
         // whereas arrays use 1 and objects use 2.
         super(0, (JsonReadContext)null);
         this.node = node;
      }

      @Override
      public StreamContext getParent() {
         return this.parent;
      }

      @Override
      public boolean hasChildren() {
         return false;
      }

      @Override
      public JsonNode currentNode() {
         return this.node;
      }

      @Override
      public TokenType endToken() {
         return null;
      }

      @Override
      public TokenType nextToken() {
         TokenType token;
         // The first call returns the node's own token at index 0; every later call drops the node
         // and returns null, so currentNode is null afterwards.
         if (!this.started) {
            ++this.index;
            this.started = true;
            token = this.node.asToken();
         } else {
            this.node = null;
            token = null;
         }

         return token;
      }
   }
}
