/*
 * Holds the list of picture sizes and reads it with a custom Jackson deserializer that accepts
 * either an object with a sizes array or a bare array.
 */
package com.bridalio.mevo.vimeo.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;


@JsonDeserialize(using = VmPictures.Deserialize.class)
public class VmPictures implements Serializable {

    private ArrayList<VmPictureSizes> sizes;

    public ArrayList<VmPictureSizes> getSizes() {
        return sizes;
    }

    public void setSizes(ArrayList<VmPictureSizes> sizes) {
        this.sizes = sizes;
    }

    public static class Deserialize extends StdDeserializer<VmPictures> {

        public Deserialize() {
            // Passes null as the handled class; Jackson builds the deserializer named in
            // @JsonDeserialize through this no-arg constructor.
            this(null);
        }

        public Deserialize(Class<?> vc) {
            super(vc);
        }

        @Override
        public VmPictures deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
            ObjectCodec codec = jp.getCodec();
            JsonNode node = codec.readTree(jp);
            Objects.requireNonNull(node);
            // An object such as {"sizes":[...]} is narrowed to its sizes child, which is null when
            // the key is missing.
            if (node instanceof ObjectNode) {
                node = node.get("sizes");
            }
            ArrayList<VmPictureSizes> pictureSizesList = null;
            // Only an array yields a list, converted element by element into VmPictureSizes in
            // input order. For example, [a, b] gives two entries and [] gives an empty list, while
            // {"x":1} or a string leave sizes null.
            if (node != null && node instanceof ArrayNode) {
                pictureSizesList = new ArrayList<>();
                for (JsonNode childrenNode : node) {
                    pictureSizesList.add(codec.treeToValue(childrenNode, VmPictureSizes.class));
                }
            }

            VmPictures pictures = new VmPictures();
            pictures.setSizes(pictureSizesList);

            return pictures;
        }
    }
}
