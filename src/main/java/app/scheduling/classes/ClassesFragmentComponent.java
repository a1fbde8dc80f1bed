package app.scheduling.classes;

/**
 * The object returned by generatedComponent() is cast to this type to inject the ClassesFragment.
 */
public interface ClassesFragmentComponent {
    void inject(ClassesFragment fragment);
}
