/*
 * Receives CompanionDeviceManager association events on behalf of a CompanionPlugin. A found
 * device or a pending association launches the system chooser through the owner. A failure answers
 * the owner's open association request with an error map.
 */
package app.km.sync;

import android.companion.AssociationInfo;
import android.companion.CompanionDeviceManager;
import android.content.IntentSender;

import collections.MapBuilder;
import kotlin.Pair;

/**
 * Callback de asociación: lanza el selector del sistema o reporta el fallo.
 */
public final class AssociationCallback extends CompanionDeviceManager.Callback {
    public final CompanionPlugin owner;

    public AssociationCallback(CompanionPlugin owner) {
        this.owner = owner;
    }

    @Override
    public void onDeviceFound(IntentSender chooser) {
        CompanionPlugin.startIntentSender(owner, chooser);
    }

    @Override
    public void onAssociationPending(IntentSender chooser) {
        CompanionPlugin.startIntentSender(owner, chooser);
    }

    /**
     * Left empty, so creation alone does not complete the owner's pending request.
     */
    @Override
    public void onAssociationCreated(AssociationInfo info) {}

    @Override
    public void onFailure(CharSequence reason) {
        // A null reason becomes "fallo", so the reply map always carries a non-null motivo.
        String motivo = reason != null ? reason.toString() : null;
        if (motivo == null) {
            motivo = "fallo";
        }
        owner.completePending(MapBuilder.mapOf(
                new Pair("ok", Boolean.FALSE),
                new Pair("motivo", motivo)));
    }
}
