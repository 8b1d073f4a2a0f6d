/*
 * Keeps one shared instance and, on first class initialisation, registers four EncodingConfig
 * entries for ConfigMessage, numbered 1 to 4 and all in EncodingMode.DEFAULT.
 */
package app.support;

import app.encoding.EncoderConfigurator;

public final class RegistryEncoder3 implements app.encoding.ObjectEncoder {
    public static final RegistryEncoder3 INSTANCE;

    static {
        INSTANCE = new RegistryEncoder3();
        // The registrations run once, when the class is first used, for example on the first read
        // of INSTANCE. The numbers go up by one with no gaps, each passed to
        // EncoderConfigurator.register on its own.
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(1, EncodingMode.DEFAULT)));
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(2, EncodingMode.DEFAULT)));
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(3, EncodingMode.DEFAULT)));
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(4, EncodingMode.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            f6.e_2 encoderContext = (f6.e_2) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
