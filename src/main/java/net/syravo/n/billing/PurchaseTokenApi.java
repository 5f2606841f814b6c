/*
 * Retrofit interface with two GET endpoints that fetch a subscription or a one-time product
 * record. The id and the token fill the path segments, and each method returns a Call that still
 * has to be executed.
 */
package net.syravo.n.billing;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import net.syravo.model.purchases.InAppPurchase;
import net.syravo.model.purchases.Subscription;

public interface PurchaseTokenApi {

    @GET("subscriptions/{subscriptionId}/tokens/{token}")
    Call<Subscription> getSubscriptionToken(@Path("subscriptionId") String subscriptionId, @Path("token") String token);

    @GET("products/{productId}/tokens/{token}")
    Call<InAppPurchase> getProductToken(@Path("productId") String productId, @Path("token") String token);
}
