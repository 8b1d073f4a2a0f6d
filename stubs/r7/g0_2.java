/* Stand-in for Flutter's KeyboardManager.Responder (the keyboard manager's responders are g0_2[]). */
package r7;

public interface g0_2 {
}
