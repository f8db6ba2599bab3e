/*
 * Writes a single String or Boolean value into a Firebase ValueEncoderContext, and the int passed
 * at construction decides which. Kind 0 treats the value as a String, and every other kind treats
 * it as a Boolean.
 */
package app.encoders;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;

public final class PrimitiveValueEncoder implements ValueEncoder {
    /**
     * Fixed for the object's lifetime, so one instance always encodes the same value type.
     */
    public final int kind;

    public PrimitiveValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object object, Object encoderContext) throws IOException {
        // A value of the wrong class for the chosen kind fails the cast with ClassCastException
        // before anything is added, for example kind 0 given Boolean.TRUE.
        switch (this.kind) {
            case 0:
                String str = (String) object;
                ValueEncoderContext valueEncoderContext = (ValueEncoderContext) encoderContext;
                UnsupportedTypeEncoder unused = JsonDataEncoderBuilder.e;
                valueEncoderContext.add(str);
                break;
            default:
                Boolean bool = (Boolean) object;
                ValueEncoderContext context = (ValueEncoderContext) encoderContext;
                UnsupportedTypeEncoder unused2 = JsonDataEncoderBuilder.e;
                context.add(bool);
                break;
        }
    }
}
