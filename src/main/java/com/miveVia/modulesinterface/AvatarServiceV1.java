/*
 * Declares create, update, remove, fetch and paged listing of avatars. Each call returns void and
 * hands its own AvatarGlobalV1 result type to the supplied handler.
 */
package com.miveVia.modulesinterface;

import com.beltanor.vaslapp.modules.avatar.global.proto.holder.AvatarGlobalV1;
import com.miveVia.utils.ResponseProtoHandler;

import java.util.List;

public interface AvatarServiceV1 {

    /**
     * file is a raw List, so the element type is not checked at compile time.
     */
    void addAvatar(String ticket, List file, ResponseProtoHandler<AvatarGlobalV1.AvatarAdd> handler);

    void editAvatar(String ticket, String id, List image, ResponseProtoHandler<AvatarGlobalV1.AvatarUpdate> handler);

    void removeAvatar(String ticket, String avatarId, ResponseProtoHandler<AvatarGlobalV1.AvatarRemove> handler);

    void getAvatar(String ticket, String avatarId, ResponseProtoHandler<AvatarGlobalV1.GetAvatar> handler);

    /**
     * page comes before ticket here, unlike the other methods, and is a boxed Integer.
     */
    void listAvatars(Integer page, String ticket, String order, ResponseProtoHandler<AvatarGlobalV1.AvatarList> handler);

}
