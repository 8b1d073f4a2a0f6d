package app.support;

import app.encoding.EncoderConfigurator;

/**
 * Registers one DEFAULT-mode encoding configuration for ConfigMessage, id 1, at class load, and
 * holds a singleton ObjectEncoder whose encode always throws.
 */
public final class ConfigEncoderF implements app.encoding.ObjectEncoder {

    public static final ConfigEncoderF INSTANCE = new ConfigEncoderF();

    static {
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(1, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // No instance of the encoded type exists, so a non-null value always fails the cast.
        if (value == null) {
            // A non-f6.e_2 context fails this cast before throw null runs.
            f6.e_2 ctx = (f6.e_2) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
