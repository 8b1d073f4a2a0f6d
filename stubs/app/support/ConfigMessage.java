/* Stand-in for the Protobuf field annotation type the encoders register their fields under. */
package app.support;

public @interface ConfigMessage {
}
