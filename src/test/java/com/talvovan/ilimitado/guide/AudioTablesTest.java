/*
 * Checks three separate parts of AudioTables: the frame-size lookup and its bounds, how
 * resolveDimensions sets anchor solver values and sizes on a LayoutWidget inside a
 * LayoutWidgetContainer, and the singleton's task unwrapping and resource release. Each test
 * builds its own inputs, so no state passes between them.
 */
package com.talvovan.ilimitado.guide;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.google.android.gms.tasks.Tasks;

import app.util.AudioTables;
import shared.ClosableResource;
import solver.EquationSystem;
import widgets.LayoutWidget;
import widgets.LayoutWidgetContainer;

import java.io.IOException;

import org.junit.Test;

public class AudioTablesTest extends AppTest {

    @Test
    public void frameSizeBySampleRate() {
        // The -1 results show that both arguments are bounds-checked. The first accepts 0 to 2 and
        // the second accepts 0 to 37; a value outside either range gives -1 instead of a table
        // value.
        assertEquals(128, AudioTables.getFrameSize(0, 0));
        assertEquals(138, AudioTables.getFrameSize(1, 0));
        assertEquals(140, AudioTables.getFrameSize(1, 1));
        assertEquals(2788, AudioTables.getFrameSize(1, 37));
        assertEquals(192, AudioTables.getFrameSize(2, 1));
        assertEquals(-1, AudioTables.getFrameSize(3, 0));
        assertEquals(-1, AudioTables.getFrameSize(-1, 0));
        assertEquals(-1, AudioTables.getFrameSize(0, 38));
        assertEquals(-1, AudioTables.getFrameSize(0, -1));
    }

    @Test
    public void resolveDimensionsPinsOnlyMatchingAxes() {
        LayoutWidgetContainer parent = new LayoutWidgetContainer();
        parent.width = 100;
        parent.height = 50;
        LayoutWidget widget = new LayoutWidget();
        widget.dimensionBehaviour = new int[] {4, 4};
        widget.leftAnchor.margin = 5;
        widget.rightAnchor.margin = 7;
        widget.topAnchor.margin = 10;
        widget.bottomAnchor.margin = 10;
        widget.minHeight = 40;
        widget.baselineDistance = 3;
        // The horizontal expectations follow from the margins. The right anchor is the parent
        // width 100 minus the right margin 7, giving 93. The width is 93 minus the left margin 5,
        // giving 88. The height of 40 equals minHeight.
        AudioTables.resolveDimensions(parent, new EquationSystem(), widget);
        assertEquals(2, widget.horizontalResolution);
        assertEquals(5, widget.leftAnchor.solverVariable.value);
        assertEquals(93, widget.rightAnchor.solverVariable.value);
        assertEquals(5, widget.x);
        assertEquals(88, widget.width);
        assertEquals(2, widget.verticalResolution);
        assertEquals(40, widget.bottomAnchor.solverVariable.value);
        assertEquals(13, widget.baselineAnchor.solverVariable.value);
        assertEquals(40, widget.height);

        // The parent behaviours are now {2, 0} and the widget's vertical behaviour is 1. With
        // these, neither axis is resolved: both resolutions stay -1 and the anchors get no solver
        // variables.
        parent.dimensionBehaviour = new int[] {2, 0};
        widget = new LayoutWidget();
        widget.dimensionBehaviour = new int[] {4, 1};
        AudioTables.resolveDimensions(parent, new EquationSystem(), widget);
        assertEquals(-1, widget.horizontalResolution);
        assertEquals(-1, widget.verticalResolution);
        assertNull(widget.leftAnchor.solverVariable);
        assertNull(widget.topAnchor.solverVariable);
    }

    @Test
    public void thenAndRelease() throws Exception {
        Bundle bundle = new Bundle();
        // A successful task's result comes back as the very same object. A failed task is rethrown
        // as an IOException with the message SERVICE_NOT_AVAILABLE, and the original exception is
        // kept as its cause.
        assertSame(bundle, AudioTables.getInstance().then(Tasks.forResult(bundle)));
        IllegalStateException cause = new IllegalStateException("down");
        try {
            AudioTables.getInstance().then(Tasks.forException(cause));
            fail();
        } catch (IOException e) {
            assertEquals("SERVICE_NOT_AVAILABLE", e.getMessage());
            assertSame(cause, e.getCause());
        }
        ClosableResource resource = new ClosableResource();
        AudioTables.getInstance().release(resource);
        assertTrue(resource.closed);
    }
}
