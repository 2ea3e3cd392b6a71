/*
 * Creates presenters as LazyFlowHandler instances built from a SessionFactory, through a
 * private-constructor singleton factory. FACTORY and the static create lead to the same object.
 */
package app.flow.filter;

import app.content.FlowProvider;
import app.country.detect.SessionFactory;

public interface Presenter extends FlowProvider {

  final class PresenterFactory {

    static final PresenterFactory INSTANCE = new PresenterFactory();

    public final Presenter create(SessionFactory sessionFactory) {
      return new LazyFlowHandler(sessionFactory);
    }

    private PresenterFactory() {
    }

  }

  PresenterFactory FACTORY = PresenterFactory.INSTANCE;

  /** Kotlin callers write Presenter.create(sessionFactory): the same as FACTORY.create. */
  static Presenter create(SessionFactory sessionFactory) {
    return FACTORY.create(sessionFactory);
  }

}
