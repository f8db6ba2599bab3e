/*
 * A fallback ObjectEncoder that accepts no value at all: encode always throws an EncodingException
 * that names the value's canonical class name.
 */
package app.encoders;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class UnsupportedTypeEncoder implements ObjectEncoder {
    public final int kind;

    public UnsupportedTypeEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object object, Object encoderContext) {
        // Both branches build the same message, so kind never changes the outcome. A null object
        // throws NullPointerException from getClass instead.
        switch (this.kind) {
            case 0:
                UnsupportedTypeEncoder unused = JsonDataEncoderBuilder.e;
                Object clazz = object.getClass();
                // getCanonicalName returns null for anonymous and local classes, and then the
                // message ends in the text "null".
                throw new EncodingException("Couldn't find encoder for type " + ((Class) clazz).getCanonicalName());
            default:
                Object objClass = object.getClass();
                throw new EncodingException("Couldn't find encoder for type " + ((Class) objClass).getCanonicalName());
        }
    }
}
