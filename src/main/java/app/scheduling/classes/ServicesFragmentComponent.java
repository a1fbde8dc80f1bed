package app.scheduling.classes;

/**
 * The object returned by generatedComponent() is cast to this type to inject the services fragment.
 */
public interface ServicesFragmentComponent {
    void inject(ServicesFragment fragment);
}
