/* Stand-in for Play services' RemoteCall: accept(client, completion source). */
package t4;

public interface l_2 {
    void accept(Object client, Object completion);
}
