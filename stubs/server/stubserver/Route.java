package stubserver;

/**
 * One endpoint of the API stand-in. The returned object is sent as JSON; a String starting with
 * "<" as an HTML page; a byte[] as a file (type from the path's extension); null as HTTP 404.
 */
public interface Route {
    Object handle(Req req) throws Exception;
}
