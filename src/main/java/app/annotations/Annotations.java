/*
 * Groups fifteen element-free marker annotation types as nested members, applied as a bare
 * annotation with no arguments.
 */
package app.annotations;

public class Annotations {

    public @interface Tagged {
    }

    public @interface Flagged {
    }

    public @interface Marked {
    }

    public @interface Labeled {
    }

    public @interface Named {
    }

    public @interface Sized {
    }

    public @interface Ordered {
    }

    public @interface Scoped {
    }

    public @interface Timed {
    }

    public @interface Hidden {
    }

    public @interface Pinned {
    }

    public @interface Bounded {
    }

    public @interface Typed {
    }

    public @interface Versioned {
    }

    public @interface Indexed {
    }
}
