/*
 * Immutable holder of a request, its JSON body and metadata, with a shared parser instance created
 * once in the static initializer.
 */
package unnamed;

import org.json.JSONObject;

public final class ParsedResponse {
	public static final ResponseParser<ParsedResponse> PARSER;

	static {
		PARSER = new ParsedResponseParser();
	}

	public final RequestInfo request;
	public final JSONObject json;
	public final ResponseMetadata metadata;

	public ParsedResponse(RequestInfo request, JSONObject json, ResponseMetadata metadata) {
		this.request = request;
		this.json = json;
		this.metadata = metadata;
	}

}
