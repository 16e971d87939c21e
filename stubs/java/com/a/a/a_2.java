/*
 * Stand-in for the JSON library that the app calls under a shrunk name: ad(object) writes JSON text,
 * a(text, class) reads it back. Jackson does the work; the b_2 annotation names or drops a property,
 * and unknown properties are skipped.
 */
package com.a.a;

import com.a.a.a.b_2;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

public class a_2 {
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
            .setAnnotationIntrospector(new JacksonAnnotationIntrospector() {
                @Override
                public PropertyName findNameForSerialization(Annotated a) {
                    return nameOf(a, super.findNameForSerialization(a));
                }

                @Override
                public PropertyName findNameForDeserialization(Annotated a) {
                    return nameOf(a, super.findNameForDeserialization(a));
                }

                @Override
                public boolean hasIgnoreMarker(AnnotatedMember m) {
                    b_2 field = m.getAnnotation(b_2.class);
                    return (field != null && !field.gl()) || super.hasIgnoreMarker(m);
                }

                private PropertyName nameOf(Annotated a, PropertyName fallback) {
                    b_2 field = a.getAnnotation(b_2.class);
                    return field != null && !field.name().isEmpty() ? PropertyName.construct(field.name()) : fallback;
                }
            });

    public static String ad(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static <T> T a(String text, Class<T> cls) {
        try {
            return MAPPER.readValue(text, cls);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
