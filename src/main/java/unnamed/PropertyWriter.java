/*
 * Writes one bean property's value, obtained from extractValue, either as an array element or as a
 * named object field. Both paths choose the serializer in the same order: the fixed serializer if
 * set, else one cached for the value's runtime class, else one found through
 * findDynamicSerializer. They then apply the suppression rule, check for a value that is the bean
 * itself, and serialize with or without type information. They differ on null and suppressed
 * values: an element still writes a null so the array keeps its positions, while a field is left
 * out entirely.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;

import java.io.Serializable;

public abstract class PropertyWriter extends BeanWriterBase implements Serializable {
   public PropertyWriter() {
   }

   /**
    * Subclasses supply the property value; a null return takes the null path in both serialize
    * methods.
    */
   public abstract Object extractValue(Object bean, Generator gen, SerializationContext provider);

   @Override
   public void serializeAsElement(Object bean, Generator gen, SerializationContext provider) {
      Object value = this.extractValue(bean, gen, provider);
      // A null element is never dropped: nullSerializer writes it if one is set, otherwise it
      // becomes a plain JSON null.
      if (value == null) {
         ValueSerializer<Object> nullSerializer = this.nullSerializer;
         if (nullSerializer != null) {
            nullSerializer.serialize((Object)null, gen, provider);
            return;
         }

         gen.writeNull();
      } else {
         ValueSerializer<Object> serializer = this.serializer;
         if (serializer == null) {
            Class type = value.getClass();
            DynamicSerializers dynamic = this.dynamicSerializers;
            serializer = dynamic.serializerFor(type);
            if (serializer == null) {
               serializer = this.findDynamicSerializer(dynamic, type, provider);
            }
         }

         Object suppressable = this.suppressableValue;
         // The NON_EMPTY mode object acts as a marker that defers to the serializer's isEmpty; any
         // other suppressable value is compared with equals, so a suppressable Integer 0 turns an
         // Integer 0 into a null element.
         if (suppressable != null) {
            if (InclusionRules.Mode.NON_EMPTY == suppressable) {
               if (serializer.isEmpty(provider, value)) {
                  ValueSerializer<Object> nullSerializer = this.nullSerializer;
                  if (nullSerializer != null) {
                     nullSerializer.serialize((Object)null, gen, provider);
                     return;
                  }

                  gen.writeNull();
                  return;
               }
            } else if (suppressable.equals(value)) {
               ValueSerializer<Object> nullSerializer = this.nullSerializer;
               if (nullSerializer != null) {
                  nullSerializer.serialize((Object)null, gen, provider);
                  return;
               }

               gen.writeNull();
               return;
            }
         }

         // A value identical to the bean is passed to checkSelfReference with the chosen
         // serializer before anything is written.
         if (value == bean) {
            this.checkSelfReference(provider, serializer);
         }

         TypeInfoWriter typeSerializer = this.typeSerializer;
         if (typeSerializer == null) {
            serializer.serialize(value, gen, provider);
         } else {
            serializer.serializeWithType(value, gen, provider, typeSerializer);
         }

      }
   }

   @Override
   public void serializeAsField(Object bean, Generator gen, SerializationContext provider) {
      Object value = this.extractValue(bean, gen, provider);
      if (value == null) {
         // A null field is written only when nullSerializer is set; otherwise neither the name nor
         // a value appears.
         if (this.nullSerializer != null) {
            gen.writeFieldName(name);
            this.nullSerializer.serialize((Object)null, gen, provider);
         }

      } else {
         ValueSerializer<Object> serializer = this.serializer;
         if (serializer == null) {
            Class type = value.getClass();
            DynamicSerializers dynamic = this.dynamicSerializers;
            serializer = dynamic.serializerFor(type);
            if (serializer == null) {
               serializer = this.findDynamicSerializer(dynamic, type, provider);
            }
         }

         Object suppressable = this.suppressableValue;
         if (suppressable != null) {
            if (InclusionRules.Mode.NON_EMPTY == suppressable) {
               // Suppression returns before writeFieldName, so a suppressed field leaves no
               // dangling name in the output.
               if (serializer.isEmpty(provider, value)) {
                  return;
               }
            } else if (suppressable.equals(value)) {
               return;
            }
         }

         if (value == bean) {
            this.checkSelfReference(provider, serializer);
         }

         // The name goes out only here, after every check that can skip the field.
         gen.writeFieldName(name);
         TypeInfoWriter typeSerializer = this.typeSerializer;
         if (typeSerializer == null) {
            serializer.serialize(value, gen, provider);
         } else {
            serializer.serializeWithType(value, gen, provider, typeSerializer);
         }

      }
   }

   public abstract PropertyWriter withFilter(ConfigBase<?> filter, ClassInfo prov, PropertyDefinition config, JavaType declType);

   public PropertyWriter(PropertyDefinition definition, AnnotationMap annotations, JavaType declaredType, ValueSerializer<?> valueSerializer, TypeInfoWriter typeWriter, JavaType serializationType, InclusionRules.Setting inclusion, Class<?>[] views) {
      // Derives two superclass arguments from the inclusion mode: ALWAYS and USE_DEFAULTS give
      // false and null, NON_NULL gives true and null, and any other mode, such as NON_EMPTY, gives
      // true and the NON_EMPTY marker.
      super(definition, definition.metadata(), annotations, declaredType, null, null, null, inclusion != null && inclusion.inclusion != InclusionRules.Mode.ALWAYS && inclusion.inclusion != InclusionRules.Mode.USE_DEFAULTS, inclusion == null ? Boolean.FALSE : (inclusion.inclusion != InclusionRules.Mode.ALWAYS && inclusion.inclusion != InclusionRules.Mode.NON_NULL && inclusion.inclusion != InclusionRules.Mode.USE_DEFAULTS ? InclusionRules.Mode.NON_EMPTY : null), null);
   }
}
