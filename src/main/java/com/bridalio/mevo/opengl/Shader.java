package com.bridalio.mevo.opengl;

import android.opengl.GLES20;

/**
 * A named GL program built from a vertex and a fragment shader; attribute i of the given list is
 * bound to location i before linking.
 */
public class Shader {
    /** Attribute names in location order: position, texture coordinate. */
    public static final String[] shader_attributes = {"a_Postion", "a_TexCoordinate"};

    private final String name;
    private int program;

    public Shader(String name, String vertexSource, String fragmentSource, String[] attributes) {
        this.name = name;
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        for (int i = 0; i < attributes.length; i++) {
            GLES20.glBindAttribLocation(program, i, attributes[i]);
        }
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public int getUniformLocation(String uniform) {
        return GLES20.glGetUniformLocation(program, uniform);
    }

    public void enable() {
        GLES20.glUseProgram(program);
    }

    public void disable() {
        GLES20.glUseProgram(0);
    }

    public void delete() {
        GLES20.glDeleteProgram(program);
        program = 0;
    }

    @Override
    public String toString() {
        return "Shader(" + name + ")";
    }
}
