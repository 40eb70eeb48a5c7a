package uz.smd.titancontrol.data.model

/**
 * Every property is nullable and defaults to null, so Act() builds with no arguments and any
 * subset can be set by name; null stays distinct from 0 or false, and nothing here fills it in or
 * checks ranges, so counts may be negative and the paired good and bad counts need not add up to
 * anything. Being a data class, equals and hashCode compare all fifty-odd fields, which makes two
 * acts that differ only in comments_and_suggestions unequal. copy(radio_count = 3) changes one
 * field and keeps the rest. latitude and longitude are plain strings, so nothing guarantees they
 * parse as numbers. Adding a property anywhere but the end shifts the componentN order used by
 * positional destructuring.
 */
data class Act(
    val guarded_objects_count: Int? = null, // Кол-во охраняемых объектов
    val guarded_objects_count_fact: Int? = null, // Кол-во охраняемых объектов Fakt
    val creator_user: Long? = null, // Создатель пользователя
    val act_type: Int? = null, // Тип акта
    val employees_possess_copies_UCHO_count: Int? = null, // Кол-во сотрудников, владеющих копиями документов УЧО
    val employees_possess_copies_evidence_count: Int? = null, // Кол-во сотрудников, владеющих копиями следовых материалов
    val employees_possess_copies_protocols_count: Int? = null, // Кол-во сотрудников, владеющих копиями протоколов
    val has_service_certificates: Boolean? = null, // Наличие удостоверений служебных
    val service_certificates_good_count: Int? = null, // хорошее состояние
    val has_service_certificates_bad_count: Int? = null, // плохое состояние
    val uniform_good_count: Int? = null, // Количество униформы (хорошее состояние)
    val uniform_bad_count: Int? = null, // Количество униформы (плохое состояние)
    val weapon_permit_count: Int? = null, // Кол-во разрешений на оружие
    val protected_helmet_count: Int? = null, // Количество защитных касок
    val handcuffs_count: Int? = null,// Количество наручников
    val rubber_stick_count: Int? = null, // Количество резиновых палок
    val body_armor_count: Int? = null, // Количество бронежилетов
    val hand_metal_detector_count: Int? = null, // Количество ручных металлоискателей
    val video_recorder_count: Int? = null, // Количество видеорегистраторов
    val radio_count: Int? = null, // Количество радиостанций
    val m_ion_count: Int? = null,
    val flashlight_count: Int? = null, // Количество фонарей
    val inspection_mirror_count: Int? = null, // Количество зеркал осмотровых
    val copy_of_agreement_with_attachments: Boolean? = null,//  (Копия соглашения с приложениями)
    val copy_of_accreditation_of_legal_entity: Boolean? = null, // Копия аккредитации юридического лица
    val copy_of_task_plan_for_service: Boolean? = null, // Копия плана заданий службы
    val federal_law_09_02_2007_16: Boolean? = null,
    val resolution_1208_15_11_2014: Boolean? = null,
    val train_safety_procedures: Boolean? = null,
    val ptb_group_work_regulations: Boolean? = null,
    val ptb_employee_memo: Boolean? = null,
    val technical_safety_equipment_using_procedure: Boolean? = null,
    val certificates_of_conformity_ptb_technical_means: Boolean? = null,
    val road_map: Boolean? = null,
    val knowledge_tb_workers_job_responibilities: Boolean? = null,
    val ptb_representative_leadership: String? = null,
    val ptb_representative_leadership_position: String? = null,
    val route_sheet_number: String? = null, // Номер маршрута
    val mobile_phone_count: Int? = null, // Количество мобильных телефонов
    val intra_object_compliance: Boolean? = null, // Соответствие внутри объекта
    val has_in_object_bandwidth_instruction: Boolean? = null, // Имеет инструкцию по проходимости в объектах
    val is_in_object_bandwidth_instruction_satisfy: Boolean? = null, // Соответствует ли инструкция на проходимость в объектах
    val has_documentation: Boolean? = null, // Есть документация
    val has_job_instructions: Boolean? = null, // Имеется рабочие инструкции
    val is_job_instructions_satisfy: Boolean? = null, // Удовлетворяет ли рабочие инструкции
    val has_copy_of_contract_with_attachments: Boolean? = null, // Имеется договор с приложениями к договору
    val is_copy_of_contract_with_attachments_deleted: Boolean? = null, // Удален ли договор с приложениями к договору
    val ptb_organization_phone_numbers: Boolean? = null, // Номера телефонов организации
    val is_ptb_organization_phone_numbers_satisfy: Boolean? = null, // Удовлетворяют ли телефоны организации
    val knowledge_of_inspection_rules: Boolean? = null, // Знание правил проверки
    val knowledge_of_job_responsibilities_CHS: Boolean? = null, // Знание должностных обязанностей ДЧС
    val comments_and_suggestions: String? = null, // Комментарии и предложения
    val object_representative_leadership: String? = null, // Объекта
    val transport_security_leadership: String? = null, // Служба безопасности транспорта
    val object_id: Long? = null,
    val employees_list: String? = null,
    val latitude: String? = null,
    val longitude: String? = null

)
