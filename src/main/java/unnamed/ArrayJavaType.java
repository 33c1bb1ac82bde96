/*
 * Models an array type through its component JavaType: the raw class is taken from a zero-length
 * array of the component's c, and the hash code from the component's hash. The rebuild methods Q,
 * R, S, M, O and N return this when nothing would change, and otherwise construct a new
 * ArrayJavaType that carries the bindings and the j, k and l values across.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;

import java.lang.reflect.Array;

public final class ArrayJavaType extends BaseJavaType {
    public final JavaType componentType;
    public final Object emptyArray;

    public ArrayJavaType(JavaType componenttype, TypeBindingSet bindings, Object obj, Object obj2, Object obj3, boolean z) {
        super(obj.getClass(), bindings, null, null, componenttype.hashCode(), obj2, obj3, z);
        this.componentType = componenttype;
        this.emptyArray = obj;
    }

    public static ArrayJavaType create(JavaType javaType, TypeBindingSet bindings) {
        return new ArrayJavaType(javaType, bindings, Array.newInstance(javaType.c, 0), null, null, false);
    }

    @Override
    public JavaType Q() {
        // Returns this once l is set; otherwise Q is applied to the component too, so every
        // nesting level is rebuilt.
        return this.l ? this : new ArrayJavaType(this.componentType.Q(), this.bindings, this.emptyArray, this.j, this.k, true);
    }

    @Override
    public JavaType R(Object obj) {
        // Compared by identity, so only the very same object counts as unchanged.
        return obj == this.k ? this : new ArrayJavaType(this.componentType, this.bindings, this.emptyArray, this.j, obj, this.l);
    }

    @Override
    public JavaType S(Object obj) {
        return obj == this.j ? this : new ArrayJavaType(this.componentType, this.bindings, this.emptyArray, obj, this.k, this.l);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact class and compares only component types, so bindings and j, k and l
        // never affect equality.
        if (obj.getClass() != ArrayJavaType.class) {
            return false;
        }
        ArrayJavaType arrayJavaType = (ArrayJavaType) obj;
        if (this.componentType.equals(arrayJavaType.componentType)) {
            return true;
        }
        return false;
    }

    @Override
    public JavaType l() {
        return this.componentType;
    }

    @Override
    public StringBuilder m(StringBuilder sb) {
        // Writes one '[' per nesting level: for a two-dimensional array the nested ArrayJavaType
        // adds a second '[' before the innermost component's text.
        sb.append('[');
        return this.componentType.m(sb);
    }

    @Override
    public StringBuilder n(StringBuilder sb) {
        sb.append('[');
        return this.componentType.n(sb);
    }

    @Override
    public JavaType L(Class<?> cls, TypeBindingSet bindings, JavaType javaType, JavaType[] javaTypeArr) {
        return null;
    }

    @Override
    public boolean B() {
        return true;
    }

    @Override
    public boolean C() {
        return true;
    }

    @Override
    public boolean v() {
        return this.componentType.v();
    }

    @Override
    public boolean w() {
        return super.w() || this.componentType.w();
    }

    @Override
    public boolean z() {
        return false;
    }

    @Override
    public JavaType M(JavaType javaType) {
        // A new component needs a fresh empty array so that the raw class matches it; the other
        // rebuilders reuse emptyArray.
        return new ArrayJavaType(javaType, this.bindings, Array.newInstance(javaType.c, 0), this.j, this.k, this.l);
    }

    @Override
    public JavaType O(Object obj) {
        // Changes j on the component, not on this array type.
        if (obj == this.componentType.j) {
            return this;
        }
        return new ArrayJavaType(this.componentType.S(obj), this.bindings, this.emptyArray, this.j, this.k, this.l);
    }

    @Override
    public JavaType N(Object obj) {
        if (obj == this.componentType.k) {
            return this;
        }
        return new ArrayJavaType(this.componentType.R(obj), this.bindings, this.emptyArray, this.j, this.k, this.l);
    }

    @Override
    public String toString() {
        StringBuilder sb = Strings.newBuilder("[array type, component type: ");
        sb.append(this.componentType);
        sb.append("]");
        return sb.toString();
    }
}
