package com.a041.alphafile4;

import android.Manifest;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;

import host.ExternalStorageProvider;
import host.FakeAndroidKeyStore;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's parts for a Robolectric test: the AndroidKeyStore provider, the documents provider of
 * primary storage over a folder of this machine (stubs/host), and the providers the manifest
 * declares. Robolectric forgets registered providers after each test, so call install in each test
 * (or an @Before), before the app's activity starts.
 */
public final class TestHost {

    private TestHost() {
    }

    /** folder stands for primary storage: document id "primary:a/b" is folder/a/b. */
    public static void install(File folder) throws Exception {
        FakeAndroidKeyStore.install();
        // Each test is a new app process: Robolectric keeps the app's statics between tests of one
        // sandbox, so the singletons that hold a Context or fetched values start empty again.
        clearStatic(Class.forName("com.a041.alphafile4.datasource.LocalDataSourceJava"), "INSTANCE");
        clearStatic(Class.forName("com.a041.alphafile4.datasource.RepositoryJava"), "INSTANCE2");
        clearStatic(Class.forName("com.a041.alphafile4.util.MyRemoteConfigUtil"), "mFirebaseRemoteConfig");
        clearStatic(Class.forName("com.google.firebase.remoteconfig.FirebaseRemoteConfig"), "instance");
        clearStatic(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance");

        // A device creates the manifest's providers before the app's code runs (FirebaseInitProvider
        // hands FirebaseApp the Context); Robolectric 4.18.1 leaves them until a resolver asks.
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo declared : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(declared.name).asSubclass(ContentProvider.class)).create(declared);
        }
        System.setProperty(ExternalStorageProvider.ROOT_PROPERTY, folder.getAbsolutePath());
        DocumentsFront.held = null;

        ProviderInfo info = new ProviderInfo();
        info.authority = ExternalStorageProvider.AUTHORITY;
        info.name = ExternalStorageProvider.class.getName();
        info.packageName = app.getPackageName();
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        DocumentsFront.documents = Robolectric.buildContentProvider(ExternalStorageProvider.class).create(info).get();
        // registered last, so the resolver reaches the documents provider through it
        Robolectric.buildContentProvider(DocumentsFront.class).create(info);

        // DocumentsContract.isDocumentUri (DocumentFile.fromTreeUri) looks for documents providers
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(
                new ComponentName(info.packageName, info.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
    }

    private static void clearStatic(Class<?> owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The tree Uri the document-tree picker gives for a folder below primary storage ("" for all of it). */
    public static Uri treeUri(String path) {
        return DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:" + path);
    }

    /**
     * Robolectric's ContentResolver hands query(uri, projection, selection, args, sortOrder) to the
     * provider method of the same signature, which a DocumentsProvider refuses ("Pre-Android-O query
     * format not supported"); a device passes the query on in its Bundle form. This front does what
     * the device does and hands everything else to the documents provider as it is.
     */
    public static final class DocumentsFront extends ContentProvider {

        static ExternalStorageProvider documents;

        /** While set, listing the folder of this document id waits until release, as on a slow device. */
        public static volatile String held;
        private static final java.util.concurrent.Semaphore release = new java.util.concurrent.Semaphore(0);

        public static void hold(String documentId) {
            release.drainPermits();
            held = documentId;
        }

        public static void release() {
            held = null;
            release.release(1000);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return query(uri, projection, selection, selectionArgs, sortOrder, null);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder,
                            CancellationSignal cancellationSignal) {
            if (held != null && held.equals(DocumentsContract.getDocumentId(uri))) release.acquireUninterruptibly();
            return documents.query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder),
                    cancellationSignal);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
            return documents.query(uri, projection, queryArgs, cancellationSignal);
        }

        @Override
        public String getType(Uri uri) {
            return documents.getType(uri);
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            return documents.call(method, arg, extras);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return documents.openFile(uri, mode);
        }

        @Override
        public AssetFileDescriptor openAssetFile(Uri uri, String mode, CancellationSignal signal)
                throws FileNotFoundException {
            return documents.openAssetFile(uri, mode, signal);
        }

        @Override
        public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts,
                                                      CancellationSignal signal) throws FileNotFoundException {
            return documents.openTypedAssetFile(uri, mimeTypeFilter, opts, signal);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return documents.insert(uri, values);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return documents.delete(uri, selection, selectionArgs);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return documents.update(uri, values, selection, selectionArgs);
        }
    }
}
