package app.scheduling.classes;

/**
 * The object returned by generatedComponent() is cast to this type to inject the workshops fragment.
 */
public interface WorkshopsFragmentComponent {
    void inject(WorkshopsFragment fragment);
}
