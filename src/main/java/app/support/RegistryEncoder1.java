/*
 * Keeps one shared instance and, when the class is first initialised, registers three
 * EncodingConfig entries numbered 1, 2 and 3, all in EncodingMode.DEFAULT, for ConfigMessage with
 * EncoderConfigurator.
 */
package app.support;

import app.encoding.EncoderConfigurator;

public final class RegistryEncoder1 implements app.encoding.ObjectEncoder {
    public static final RegistryEncoder1 INSTANCE;

    static {
        INSTANCE = new RegistryEncoder1();
        // These registrations run once per class load, on the first access to INSTANCE or any
        // other static use of the class.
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
