/*
 * Keeps one shared instance and, on first class initialisation, registers ten EncodingConfig
 * entries for ConfigMessage with EncoderConfigurator, numbered 1 to 10 and all in
 * EncodingMode.DEFAULT.
 */
package app.support;

import app.encoding.EncoderConfigurator;

public final class RegistryEncoder4 implements app.encoding.ObjectEncoder {
    public static final RegistryEncoder4 INSTANCE;

    static {
        INSTANCE = new RegistryEncoder4();
        // Each number from 1 to 10 gets its own forType and register call, in ascending order with
        // no gaps. All ten run once, during static initialisation, which the first use of the
        // class such as reading INSTANCE triggers. Adding an eleventh entry means another call of
        // the same shape after the tenth.
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(1, EncodingMode.DEFAULT)));
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(2, EncodingMode.DEFAULT)));
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(3, EncodingMode.DEFAULT)));
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(4, EncodingMode.DEFAULT)));
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(5, EncodingMode.DEFAULT)));
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(6, EncodingMode.DEFAULT)));
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(7, EncodingMode.DEFAULT)));
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(8, EncodingMode.DEFAULT)));
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(9, EncodingMode.DEFAULT)));
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(10, EncodingMode.DEFAULT)));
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
