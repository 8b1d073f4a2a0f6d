/*
 * Keeps one shared instance and, on first class initialisation, registers EncodingConfig entries
 * 1, 2 and 3 for ConfigMessage with EncoderConfigurator, each in EncodingMode.DEFAULT.
 */
package app.support;

import app.encoding.EncoderConfigurator;

public final class RegistryEncoder2 implements app.encoding.ObjectEncoder {
    public static final RegistryEncoder2 INSTANCE;

    static {
        INSTANCE = new RegistryEncoder2();
        // Each entry is registered separately and in ascending order, once per class load,
        // triggered by the first static use such as reading INSTANCE.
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
