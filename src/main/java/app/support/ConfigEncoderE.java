package app.support;

import app.encoding.EncoderConfigurator;

/**
 * Registers four DEFAULT-mode encoding configurations for ConfigMessage, ids 1 to 4, at class
 * load, and offers a singleton ObjectEncoder whose encode never completes normally.
 */
public final class ConfigEncoderE implements app.encoding.ObjectEncoder {

    /**
     * This field is set before the registrations run, since static initializers execute in textual
     * order.
     */
    public static final ConfigEncoderE INSTANCE = new ConfigEncoderE();

    static {
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(1, EncodingMode.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(2, EncodingMode.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(3, EncodingMode.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(4, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // No instance of the encoded type exists, so a non-null value always fails the cast.
        if (value == null) {
            // The cast comes first, so a mismatched context type surfaces as ClassCastException,
            // not NullPointerException.
            f6.e_2 ctx = (f6.e_2) context;
            throw null;
        }
        throw new ClassCastException();
    }

}
