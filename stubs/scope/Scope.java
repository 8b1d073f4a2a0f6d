/* Stand-in for a coroutine scope (kotlinx.coroutines.CoroutineScope). */
package scope;

import kotlinx.coroutines.CoroutineScope;

public interface Scope extends CoroutineScope {
}
