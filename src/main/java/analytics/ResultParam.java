/*
 * String key-value attributes for traces. The singleton factory builds TraceAttributeImpl. create
 * does no checks itself, while screenNameParam validates its "screen_name" key on every call. The
 * status and error params share the item_status key from StatusKeys, and errorParam fixes the
 * value to the validated "error" string.
 */
package analytics;

public interface ResultParam {

  String getKey();

  String getData();

  final class ResultParamFactory {

    static final ResultParamFactory INSTANCE = new ResultParamFactory();

    public final ResultParam screenNameParam(String str) {
      return create(KeyValidator.validateKey("screen_name"), str);
    }

    private ResultParamFactory() {
    }

    public final ResultParam statusParam(String str) {
      return create(StatusKeys.getStatusKey(), str);
    }

    public final ResultParam errorParam() {
      return create(StatusKeys.getStatusKey(), StatusKeys.getErrorValue());
    }

    public final ResultParam create(String str, String str2) {
      return new TraceAttributeImpl(str, str2);
    }

  }

  ResultParamFactory FACTORY = ResultParamFactory.INSTANCE;

}
