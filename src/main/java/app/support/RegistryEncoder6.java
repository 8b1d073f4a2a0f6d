/*
 * Keeps one shared instance and, on first class initialisation, registers a single EncodingConfig
 * numbered 1 in EncodingMode.DEFAULT for ConfigMessage.
 */
package app.support;

import app.encoding.EncoderConfigurator;

public final class RegistryEncoder6 implements app.encoding.ObjectEncoder {
    public static final RegistryEncoder6 INSTANCE;

    static {
        INSTANCE = new RegistryEncoder6();
        // Runs once per class load, on the first static use such as reading INSTANCE.
        EncoderConfigurator.register(EncoderConfigurator.forType(ConfigMessage.class, new EncodingConfig(1, EncodingMode.DEFAULT)));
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
