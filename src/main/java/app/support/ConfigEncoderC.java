package app.support;

import app.encoding.EncoderConfigurator;

/**
 * Registers six DEFAULT-mode encoding configurations for ConfigMessage, with ids 1 to 6, when the
 * class loads, and exposes a singleton ObjectEncoder whose encode throws on every input.
 */
public final class ConfigEncoderC implements app.encoding.ObjectEncoder {
    /**
     * Static initializers run in source order, so INSTANCE is created before the registrations
     * below execute.
     */
    public static final ConfigEncoderC INSTANCE = new ConfigEncoderC();

    static {
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(1, EncodingMode.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(2, EncodingMode.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(3, EncodingMode.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(4, EncodingMode.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(5, EncodingMode.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(6, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // No instance of the encoded type exists, so a non-null value always fails the cast.
        if (value == null) {
            // Casting the context happens before the throw, so a wrong context type yields
            // ClassCastException even when value is null.
            f6.e_2 ctx = (f6.e_2) context;
            throw null;
        }
        throw new ClassCastException();
    }

}
