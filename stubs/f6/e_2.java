/* Stand-in for Firebase's ObjectEncoderContext (f6.e_2): the context an encoder writes its fields to. */
package f6;

public interface e_2 {
}
