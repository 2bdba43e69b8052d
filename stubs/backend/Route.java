/* Part of the backend replacement (see BackendServer): one answer of the server. */
package backend;

public interface Route {
    /** The answer: a String is sent as it is, anything else as JSON. */
    Object answer(Request request) throws Exception;
}
