package app.core;

/** A row spec with the alignment, size and resize weight of another one. */
final class Wrapper extends Measure {

    Wrapper(Measure spec, Object unused) {
        super(spec.alignment, spec.size, spec.weight);
    }
}
