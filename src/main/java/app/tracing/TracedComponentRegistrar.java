/*
 * Wraps the factory of each named component from a registrar so that building it runs inside a
 * trace section labelled with the component's name; components with a null name pass through
 * unchanged, and the returned list keeps the registrar's order.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracedComponentRegistrar implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> wrappedComponents = new ArrayList<>();
        for (Component<?> component : registrar.getComponents()) {
            String traceName = component.getName();
            if (traceName != null) {
                // Named components get their factory wrapped in a trace section
                Component<?> finalComponent = component;
                // The loop variable is reassigned here, so the lambda captures finalComponent, the
                // unwrapped original; the finally block ends the trace section even when the
                // factory throws.
                component = finalComponent.withFactory(container -> {
                    try {
                        Tracer.begin(traceName);
                        return finalComponent.getFactory().create(container);
                    } finally {
                        Tracer.end();
                    }
                });
            }
            wrappedComponents.add(component);
        }

        return wrappedComponents;
    }

}
