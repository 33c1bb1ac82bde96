/*
 * An abstract base for creators that build objects from an argument array, from nothing (a
 * default), or from a single object, and that describe their parameters by index. Subclasses
 * supply the parameter count, types and classes. createParameter joins the type that
 * getParameterType returns with the matching _creatorProps entry and the inherited context into a
 * CreatorParameter.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;

public abstract class CreatorBase extends MemberBase
{
    /**
     * This may be null or shorter than the parameter count. In those cases createParameter uses a
     * null definition.
     */
    public final PropertyInfo[] _creatorProps;
    
    public CreatorBase(final TypeResolver stdTypeResolver, final PropertyInfo creatorProperty, final PropertyInfo[] creatorProps) {
        super(stdTypeResolver, creatorProperty);
        this._creatorProps = creatorProps;
    }
    
    // Builds the parameter at index n, with its entry from _creatorProps when there is one.
    public final CreatorParameter createParameter(final int n) {
        final JavaType parameterType = this.getParameterType(n);
        PropertyInfo parameterDefinition;
        // For example, with three props and n = 5, the bounds check fails and the parameter gets a
        // null definition. A negative n is treated the same way.
        if (this._creatorProps != null && n >= 0 && n < this._creatorProps.length) {
            parameterDefinition = this._creatorProps[n];
        }
        else {
            parameterDefinition = null;
        }
        return new CreatorParameter(this, parameterType, this.context, parameterDefinition, n);
    }
    
    public abstract Object createFromArgs(final Object[] args);
    
    public abstract Object createDefault();
    
    public abstract Object createFromObject(final Object arg);
    
    public abstract int getParameterCount();
    
    public abstract JavaType getParameterType(final int index);
    
    public abstract Class<?> getParameterClass(final int index);
}
