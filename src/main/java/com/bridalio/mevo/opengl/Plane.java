/*
 * Holds a quad's vertex and texture coordinates plus an identity MVP matrix and feeds them to GL
 * for one draw call. The shader's program must already be in use, since draw sets the matrix
 * uniform on the current program; it then points attributes 0 and 1 at the buffers, draws four
 * vertices and disables both arrays again.
 */
package com.bridalio.mevo.opengl;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A full-viewport quad (triangle strip: top-left, top-right, bottom-left, bottom-right) drawn
 * with a Shader whose attributes are bound in Shader.shader_attributes order.
 */
public class Plane {
    private final String name;
    private final FloatBuffer positions = floats(-1f, 1f, 1f, 1f, -1f, -1f, 1f, -1f);
    private FloatBuffer textureCoordinates = floats(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);
    private final float[] mvpMatrix = new float[16];

    public Plane(String name) {
        this.name = name;
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    private static FloatBuffer floats(float... values) {
        // A direct buffer in native byte order with 4 bytes per float, as GL client arrays need;
        // the position is reset to 0 so GL reads from the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public Plane setTextureCoordinates(float... coordinates) {
        textureCoordinates = floats(coordinates);
        return this;
    }

    public void draw(Shader shader) {
        GLES20.glUniformMatrix4fv(shader.getUniformLocation("u_MVPMatrix"), 1, false, mvpMatrix, 0);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 0, textureCoordinates);
        GLES20.glEnableVertexAttribArray(1);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(0);
        GLES20.glDisableVertexAttribArray(1);
    }
}
