/*
 * Keeps one shared instance and, on first class initialisation, registers EncodingConfig entries
 * 1, 2 and 3 for ConfigMessage with EncoderConfigurator, all in EncodingMode.DEFAULT.
 */
package app.support;

import app.encoding.EncoderConfigurator;

public final class RegistryEncoder7 implements app.encoding.ObjectEncoder {
    public static final RegistryEncoder7 INSTANCE;

    static {
        INSTANCE = new RegistryEncoder7();
        // Registration happens once per class load, triggered by the first static use such as
        // reading INSTANCE, one entry at a time in ascending order.
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(1, EncodingMode.DEFAULT)));
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(2, EncodingMode.DEFAULT)));
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(3, EncodingMode.DEFAULT)));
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
