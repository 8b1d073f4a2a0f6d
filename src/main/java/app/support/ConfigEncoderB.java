/*
 * Registers ConfigMessage encoding configurations with ids 1 to 3 in DEFAULT mode at class load,
 * and provides a singleton ObjectEncoder whose encode ends in a throw on every path.
 */
package app.support;

import app.encoding.EncoderConfigurator;

public final class ConfigEncoderB implements app.encoding.ObjectEncoder {
    public static final ConfigEncoderB INSTANCE =  new ConfigEncoderB();

    static {
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(1, EncodingMode.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(2, EncodingMode.DEFAULT)));
        EncoderConfigurator.build(EncoderConfigurator.property(ConfigMessage.class, new EncodingConfig(3, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // No instance of the encoded type exists, so a non-null value always fails the cast.
        if (value == null) {
            // With a null value, a context of any type other than f6.e_2 fails this cast before
            // the throw null is reached.
            f6.e_2 ctx = (f6.e_2) context;
            throw null;
        }
        throw new ClassCastException();
    }

}
