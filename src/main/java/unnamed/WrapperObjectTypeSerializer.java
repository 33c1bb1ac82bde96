/*
 * Writes type ids in the wrapper-object inclusion style.
 */
package unnamed;

import com.fasterxml.jackson.databind.BeanProperty;

public class WrapperObjectTypeSerializer extends TypeSerializerBase {
   public WrapperObjectTypeSerializer(TypeIdLookup idRes, BeanProperty beanProperty) {
      super(idRes, beanProperty);
   }

   @Override
   public TypeInfoWriter forProperty(BeanProperty beanProperty) {
      // Returns this instance when given the very same property object, otherwise a new serializer
      // that shares the id resolver but is bound to the given property.
      return (TypeInfoWriter)(this.property == beanProperty ? this : new WrapperObjectTypeSerializer(this.idResolver, beanProperty));
   }

   @Override
   public TypeInfoSettings.Inclusion inclusion() {
      return TypeInfoSettings.Inclusion.WRAPPER_OBJECT;
   }
}
