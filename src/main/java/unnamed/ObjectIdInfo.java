/*
 * Holds the object-id settings for a type: the id property name, its scope, the generator and
 * resolver classes, and whether the value is always written as an id. EMPTY is the shared default
 * with the default name, Object scope, no generator and alwaysAsId false.
 */
package unnamed;

public class ObjectIdInfo {
   public static final ObjectIdInfo EMPTY;
   public final PropName propertyName;
   public final Class<?> scope;
   public final Class<? extends IdGenerator<?>> generatorType;
   public final boolean alwaysAsId;
   public final Class<? extends IdResolver> resolverType;

   static {
      EMPTY = new ObjectIdInfo(PropName.DEFAULT, Object.class, null, false, null);
   }

   public ObjectIdInfo(PropName propertyName, Class<?> scope, Class<? extends IdGenerator<?>> generatorType, boolean alwaysAsId, Class<? extends IdResolver> resolverType) {
      super();
      this.propertyName = propertyName;
      this.scope = scope;
      this.generatorType = generatorType;
      this.alwaysAsId = alwaysAsId;
      // A null resolverType is replaced with SimpleIdResolver.class, so the field is never null,
      // EMPTY included.
      if (resolverType == null) {
         resolverType = SimpleIdResolver.class;
      }

      this.resolverType = resolverType;
   }

   @Override
   public String toString() {
      // The resulting text covers every setting except resolverType.
      StringBuilder builder = Strings.newBuilder("ObjectIdInfo: propName=");
      builder.append(this.propertyName);
      builder.append(", scope=");
      builder.append(ClassNames.describe(this.scope));
      builder.append(", generatorType=");
      builder.append(ClassNames.describe(this.generatorType));
      builder.append(", alwaysAsId=");
      builder.append(this.alwaysAsId);
      return builder.toString();
   }
}
