/*
 * Builder for a RequestComponent that takes request options and a value source, each setter
 * returning a RequestBuilder.
 */
package unnamed;

public interface RequestBuilder extends ComponentBuilder<RequestComponent> {
  RequestBuilder setOptions(RequestOptions options);

  RequestBuilder setValueSource(ValueSource valueSource);
}
