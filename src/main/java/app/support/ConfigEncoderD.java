package app.support;

import app.encoding.EncoderConfigurator;

/**
 * Registers ConfigMessage encoding configurations with ids 1 to 4 in DEFAULT mode when the class
 * loads, and supplies a singleton ObjectEncoder whose encode always throws.
 */
public final class ConfigEncoderD implements app.encoding.ObjectEncoder {

    /**
     * Created before the static block below runs, because static initialization follows source
     * order.
     */
    public static final ConfigEncoderD INSTANCE = new ConfigEncoderD();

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
            // A context that is not an f6.e_2 fails here with ClassCastException before the null
            // throw.
            f6.e_2 ctx = (f6.e_2) context;
            throw null;
        }
        throw new ClassCastException();
    }

}
