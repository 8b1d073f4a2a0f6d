/*
 * Keeps one shared instance and, on first class initialisation, registers two EncodingConfig
 * entries, numbered 1 and 2, for ConfigMessage in EncodingMode.DEFAULT.
 */
package app.support;

import app.encoding.EncoderConfigurator;

public final class RegistryEncoder8 implements app.encoding.ObjectEncoder {
    public static final RegistryEncoder8 INSTANCE;

    static {
        INSTANCE = new RegistryEncoder8();
        // Both calls run once per class load, on the first static use of the class such as reading
        // INSTANCE, entry 1 before entry 2.
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(1, EncodingMode.DEFAULT)));
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(2, EncodingMode.DEFAULT)));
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
