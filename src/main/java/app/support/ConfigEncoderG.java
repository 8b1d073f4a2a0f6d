package app.support;

import app.encoding.EncoderConfigurator;

/**
 * Registers twelve DEFAULT-mode encoding configurations for ConfigMessage, with consecutive ids 1
 * to 12, when the class is first loaded. It exposes a single shared ObjectEncoder instance whose encode
 * method never returns normally.
 */
public final class ConfigEncoderG implements app.encoding.ObjectEncoder {

    /**
     * Static initializers run in source order, so this instance exists before any of the twelve
     * registrations below execute.
     */
    public static final ConfigEncoderG INSTANCE = new ConfigEncoderG();

        static {
            // The block runs once per class load; the ids must stay consecutive, since each call
            // differs only in its id.
            EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(1, EncodingMode.DEFAULT)));
            EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(2, EncodingMode.DEFAULT)));
            EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(3, EncodingMode.DEFAULT)));
            EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(4, EncodingMode.DEFAULT)));
            EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(5, EncodingMode.DEFAULT)));
            EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(6, EncodingMode.DEFAULT)));
            EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(7, EncodingMode.DEFAULT)));
            EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(8, EncodingMode.DEFAULT)));
            EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(9, EncodingMode.DEFAULT)));
            EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(10, EncodingMode.DEFAULT)));
            EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(11, EncodingMode.DEFAULT)));
            EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(12, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // No instance of the encoded type exists, so a non-null value always fails the cast.
        if (value == null) {
            // With a null value the context is cast first, so a context of another type throws
            // ClassCastException before throw null raises NullPointerException.
            f6.e_2 ctx = (f6.e_2) context;
            throw null;
        }
        // Any non-null value, whatever its type, ends here.
        throw new ClassCastException();
     }

}
