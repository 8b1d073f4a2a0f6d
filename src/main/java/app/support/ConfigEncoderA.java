/*
 * Registers three DEFAULT-mode encoding configurations for ConfigMessage, with ids 1 to 3, when
 * the class loads, and exposes a singleton ObjectEncoder whose encode never returns normally.
 */
package app.support;

import app.encoding.EncoderConfigurator;

public final class ConfigEncoderA implements app.encoding.ObjectEncoder {
    public static final ConfigEncoderA INSTANCE =  new ConfigEncoderA();

    static {
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(1, EncodingMode.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(2, EncodingMode.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(3, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // No instance of the encoded type exists, so a non-null value always fails the cast.
        if (value == null) {
            // The context cast runs first, so a context that is not an f6.e_2 raises
            // ClassCastException rather than the NullPointerException from throw null.
            f6.e_2 ctx = (f6.e_2) context;
            throw null;
        }
        throw new ClassCastException();
    }

}
